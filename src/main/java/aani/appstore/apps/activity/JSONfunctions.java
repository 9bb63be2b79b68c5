package aani.appstore.apps.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class JSONfunctions {
	/**
	 * Returns the whole response, with each line ending in "\n". On any IOException it returns "".
	 * The reader is closed on every path.
	 */
	public static String getJSONfromURL(String url){

        String result = "";
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
 
            StringBuilder sb = new StringBuilder();
             String line;
             while ((line = in.readLine()) != null) {
                 sb.append(line+ "\n");
               }
 
            result=sb.toString();
        } catch (IOException e) {
            
		}
		return result;
	}
}
