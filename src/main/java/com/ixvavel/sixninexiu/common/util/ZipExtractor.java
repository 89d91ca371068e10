/*
 * Extracts a zip archive into a target directory and then deletes the archive. Each entry name is
 * split on slashes, and every segment is reinterpreted from ISO-8859-1 bytes as GB2312. Parent
 * folders are created on demand, and every target path is checked by canonical path to lie inside
 * the destination before anything is written. Files that already exist are skipped, not
 * overwritten.
 */
package com.ixvavel.sixninexiu.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {
    
    /**
     * Throws IOException when the archive cannot be opened or read, or when an entry would resolve
     * outside descDir; the zip is deleted only after a pass that does not throw.
     */
    public void unzip(File zipFile,String descDir) throws IOException {
        
        File pathFile = new File(descDir);
        if(!pathFile.exists()) {
            // mkdir creates only this one level, so descDir's parent must already exist.
            pathFile.mkdir();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
        
        for(Enumeration entries = zip.entries(); entries.hasMoreElements();) {
            
            ZipEntry entry = (ZipEntry)entries.nextElement();
            
            // Directory entries produce no output; their folders are made by getEntryFile when a
            // file inside them is extracted.
            if(entry.isDirectory()) {
                String outPath=(descDir + entry.getName());
                String dirPath = new String(outPath.getBytes("8859_1"), "GB2312");
                File file = new File(dirPath);
                continue;
            }
    
            File entryFile = getEntryFile(descDir, entry.getName());
            // Rejects names such as ../x that would escape the destination.
            if(!isWithinDir(pathFile, entryFile)) {
                zip.close();
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            // Existing files are kept, so re-running over a partly extracted folder only fills the
            // gaps.
            if(entryFile.exists()){
                continue;
            }
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(entryFile));
                 BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(entry))) {
                byte[] buffer = new byte[1024];
                int readCount;
                // Copies in 1 KB chunks; try-with-resources closes both streams even when a copy
                // fails.
                while((readCount=bis.read(buffer, 0, 1024))!=-1) {
                    bos.write(buffer, 0, readCount);
                }
            }
        }
        } finally {
            zip.close();
        }
        deleteRecursively(zipFile);
    }
    /**
     * Deletes a file, or a directory after its contents depth-first; when listFiles returns null
     * or empty, only the directory itself is deleted.
     */
    public void  deleteRecursively(File baseDir){
        if(!baseDir.exists()){
            return;
        }
        if(baseDir.isDirectory()){
            File[] files = baseDir.listFiles();
            if(files==null||files.length==0){
                baseDir.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        baseDir.delete();
    }
    
    public File getEntryFile(String baseDir, String nameWithPath) {
        File result;
        // Example: a/b/c.png yields folders base/a/b and the file c.png, with each segment
        // reinterpreted.
        String[] entries = nameWithPath.split("/");
        int j;
        File e;
        if(entries.length > 1) {
            e = new File(baseDir);
            for(j = 0; j < entries.length - 1; ++j){
                String segment = entries[j];
                try {
                    // Reinterprets the segment's ISO-8859-1 bytes as GB2312; if a charset is
                    // unsupported, the segment is kept as it is.
                    segment = new String(segment.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
                e = new File(e, segment);
            }
            // Folders are created only inside baseDir; unzip still checks the final file path
            // separately.
            if(!e.exists() && isWithinDir(new File(baseDir), e)) {
                e.mkdirs();
            }
            try {
                result = new File(e, new String(entries[entries.length - 1].getBytes("8859_1"), "GB2312"));
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
                result = new File(e, entries[entries.length - 1]);
            }
        }else {
            // A name without slashes is used as it is, with no reinterpretation.
            result = new File(baseDir, nameWithPath);
        }
        return result;
    }

    /**
     * Compares canonical paths, which resolve .. and symlinks; the trailing separator stops
     * /out2/x from passing as inside /out. Any IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException ex) {
            return false;
        }
    }
}
