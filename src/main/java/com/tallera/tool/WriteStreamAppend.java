package com.tallera.tool;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends text to the end of a file, creating it when absent. A failed write is only logged.
 */
public class WriteStreamAppend {
    public static void append(String fileName, String content) {
        try {
            // The second argument opens the file in append mode, so earlier content is kept.
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
