/*
 * Reads a text asset line by line as UTF-8 into a single string.
 */
package com.btr.tyc.Utlis;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from assets (city.json).
 */
public class ReadAssetsFileUtil {

    //读取assets下的文件内容,读不到时返回已读部分
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined with nothing between
                // them; this suits JSON, but not text whose line breaks matter.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a missing file or a read error, whatever was read before the error is returned,
            // which may be an empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
