package de.gardarix;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * This class is responsible for building the command for running Python files and executing the command
 */
public class PythonExecutor {

    //Python directories are different from Windows and Mac
    static String PYTHON_PATH_MAC = System.getProperty("user.dir") + "/YAMLGenerator/YAMLWriter";
    static String PYTHON_PATH_WIN = System.getProperty("user.dir") + "\\YAMLGenerator\\YAMLWriter";

    //Test JSON string describing a sample maze
    static String json = "{\"agent\":{\"name\":\"Agent\",\"color\":-16776961,\"posX\":0.5,\"posY\":0.5," +
            "\"randTexture\":false,\"temporary\":false},\"reward\":null," +
            "\"walls\":[{\"name\":\"Wall\",\"color\":-16777216,\"posX\":0," +
            "\"posY\":0,\"randTexture\":false,\"temporary\":false,\"posX_end\":9,\"posY_end\":0}," +
            "{\"name\":\"Wall\",\"color\":-16777216,\"posX\":0,\"posY\":0,\"randTexture\":false," +
            "\"temporary\":false,\"posX_end\":0,\"posY_end\":6},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":9," +
            "\"posY\":0,\"randTexture\":false,\"temporary\":false,\"posX_end\":9,\"posY_end\":10},{\"name\":\"Wall\",\"color" +
            "\":-16777216,\"posX\":0,\"posY\":2,\"randTexture\":false,\"temporary\":false,\"posX_end\":2,\"posY_end\":2},{\"name\":" +
            "\"Wall\",\"color\":-16777216,\"posX\":2,\"posY\":2,\"randTexture\":false,\"temporary\":false,\"posX_end\":2,\"posY_end\"" +
            ":4},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":2,\"posY\":4,\"randTexture\":false,\"temporary\":false,\"posX_end\":7," +
            "\"posY_end\":4},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":5,\"posY\":0,\"randTexture\":false,\"temporary\":false," +
            "\"posX_end\":5,\"posY_end\":2},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":7,\"posY\":4,\"randTexture\":false,\"temporary\"" +
            ":false,\"posX_end\":7,\"posY_end\":6},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":0,\"posY\":6,\"randTexture\":false,\"temporary\"" +
            ":false,\"posX_end\":5,\"posY_end\":10},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":5,\"posY\":6,\"randTexture\":false,\"temporary\":" +
            "false,\"posX_end\":0,\"posY_end\":10},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":5,\"posY\":6,\"randTexture\":false,\"temporary\":" +
            "false,\"posX_end\":5,\"posY_end\":10},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":0,\"posY\":6,\"randTexture\":false,\"temporary\":" +
            "false,\"posX_end\":5,\"posY_end\":6},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":9,\"posY\":8,\"randTexture\":false,\"temporary\":" +
            "false,\"posX_end\":7,\"posY_end\":8},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":9,\"posY\":10,\"randTexture\":false,\"temporary\":" +
            "false,\"posX_end\":5,\"posY_end\":10},{\"name\":\"Wall\",\"color\":-16777216,\"posX\":5,\"posY\":2,\"randTexture\":false,\"temporary\":false," +
            "\"posX_end\":7,\"posY_end\":2}],\"width\":9,\"height\":10}";

    /**
     * Main Method for testing, you only need to replace the json field to test if that works
     * @param args not used
     */
    public static void main(String ... args){
        String yaml;
        if(System.getProperty("os.name").startsWith("Windows")){
            json = json.replace("\"","\\\"");
            yaml = executeScript(PYTHON_PATH_WIN, new String[]{"JSONToScene.py", json});
        } else {
            yaml = executeScript(PYTHON_PATH_MAC, new String[]{"JSONToScene.py", json});
        }
        System.out.print(yaml);
    }


    /**
     * Executes a python script from the given python directory with the given arguments,
     * for example the JSONToScene.py script
     *
     * @param pythonDirectory directory of the YAMLWriter in the YAMLGenerator folder
     * @param args script name followed by the arguments that get passed to the python script
     * @return the standard output of the script, or null if it could not be started
     */
    public static String executeScript(String pythonDirectory, String[] args) {
        try {
            //add python -command
            ArrayList<String> command = new ArrayList<>(Arrays.asList(args));
            command.add(0,"python");

            //build process where we run the python file (python scriptName scriptArg) in pythonDir
            ProcessBuilder pb = new ProcessBuilder(command).directory(new File(pythonDirectory));
            Process process = pb.start();
            process.getOutputStream().close();

            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                 BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                //read std err alongside std out, so a full error pipe can't block the script
                CompletableFuture<String> stdErr = CompletableFuture.supplyAsync(
                        () -> err.lines().collect(Collectors.joining(System.lineSeparator())));

                //read std out
                String stdOut = in.lines().collect(Collectors.joining(System.lineSeparator()));

                //print errors if there are any
                System.out.print(stdErr.join());

                return stdOut;
            }

        } catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
