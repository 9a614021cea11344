/*
 * Reads a UTF-8 text file, at the path given to the constructor, into an array of its lines.
 */
package com.landalio.weebly.characterconversion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a UTF-8 text file into its lines, one entry a line.
 */
public class ReadFile {
	private String path;
	public ReadFile(String file_path) {
		path = file_path;
	}
	public String[] OpenFile() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(path, StandardCharsets.UTF_8));
		List<String> lines = new ArrayList<String>();
		String line = null;
		try {
			while ((line = reader.readLine()) != null)
				lines.add(line);
		} finally {
			// Closing in finally frees the file even when a read fails; an empty file gives an
			// empty array.
			reader.close();
		}
		return lines.toArray(new String[0]);
	}
}
