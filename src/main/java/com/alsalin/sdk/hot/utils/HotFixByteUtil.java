/*
 * Moves whole byte arrays between memory and files. bytesToFile creates the target directory if it
 * is missing and writes the array to a named file inside it. fileToBytes reads a file fully into a
 * new array. Both methods close their streams in finally blocks and pass any IOException on to the
 * caller.
 */
package com.alsalin.sdk.hot.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * 功能描述：byte工具类
 */
public final class HotFixByteUtil {

    public static void bytesToFile(byte[] bytes, String filePath, String fileName) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = new File(filePath);
        // mkdirs also creates missing parent directories. Its boolean result is not checked, so a
        // directory that could not be made shows up as an exception from the FileOutputStream
        // constructor below.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            file = new File(filePath + File.separator + fileName);
            // Opening a FileOutputStream this way truncates any existing file with the same name
            // before writing.
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);
        } finally {
            // Closing the buffered stream first flushes its buffered bytes into the file stream.
            // The file stream's own close afterwards then finds it already closed.
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

    }

    public static byte[] fileToBytes(String filePath) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[2048];
            int length = 0;
            // read returns -1 only at end of file, and each pass copies only the bytes actually
            // read. For example, a 5000-byte file arrives as chunks of 2048, 2048 and 904.
            while ((length = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
    }

}
