/*
 * Keeps disableditems.txt in step with ChestRestriction.disabledList. Both edit methods read the
 * file's first line and write the changed line to temp-file.txt. They then copy the temp file's
 * bytes back over the original and delete the temp file. After that they change the in-memory
 * list, which also happens after an IOException is printed. The open helpers create the folder and
 * file when absent and return null if opening fails.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIO {

	public static void addDisabledItem (String item){
		File file = openFile(ChestRestriction.path, "disableditems.txt");
		File file_write = openFile(ChestRestriction.path, "temp-file.txt");
		BufferedReader reader = openFileRead (file);
		BufferedWriter writer = openFileWrite (file_write);
		try{
			String line_to_mod = null;
			line_to_mod = reader.readLine();
			// Splitting drops the trailing space, so a header with no ids gives one part and the
			// id is appended without a comma. "disabled-items: " becomes "disabled-items: 54", and
			// adding 146 then gives "disabled-items: 54,146".
			if (line_to_mod.split(" ").length == 1)
				writer.write(line_to_mod + item);
			else
				writer.write(line_to_mod + "," + item);
			reader.close();
			writer.close();
			fileCopy(file_write, file);
			file_write.delete();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		ChestRestriction.disabledList.add(item);
	}

	public static void removeDisabledItem (String item){
		File file = openFile(ChestRestriction.path, "disableditems.txt");
		File file_write = openFile(ChestRestriction.path, "temp-file.txt");
		BufferedReader reader = openFileRead (file);
		BufferedWriter writer = openFileWrite (file_write);
		String line_to_mod = null; 
		String [] item_listing = new String [ChestRestriction.disabledList.size()];
		try{
			line_to_mod = reader.readLine();
			item_listing = line_to_mod.split(" ")[1].split(",");
			// Writes the header and its space, then every id except the removed one, with commas
			// only between written ids. Removing 54 from "54,146" leaves "disabled-items: 146".
			writer.write(line_to_mod.split(" ")[0] + " ");
			// With a single id the loop is skipped, so only the header is written and the list
			// ends up empty.
			if (item_listing.length > 1){
				boolean first_item_written = false;
				for (int i = 0; i < item_listing.length;i++){
					if (!item_listing[i].equals(item)){
						if (!first_item_written){
							writer.write(item_listing[i]);
							first_item_written = true;
						}
						else {
							writer.write("," + item_listing[i]);
						}
					}
				}
			}
			reader.close();
			writer.close();
			fileCopy(file_write, file);
			file_write.delete();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		ChestRestriction.disabledList.remove(item);
	}

	public static File openFile(String path, String filename){
		File dest_dir = new File(path);
		File file = null;
		if (!dest_dir.exists()){
			try{
				dest_dir.mkdir();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		file = new File(dest_dir.getPath() + File.separator + filename);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static BufferedReader openFileRead (File file){
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return reader;
	}

	public static BufferedWriter openFileWrite (File file){
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return writer;
	}

	public static void fileCopy (File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of file, which ends the copy.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

}
