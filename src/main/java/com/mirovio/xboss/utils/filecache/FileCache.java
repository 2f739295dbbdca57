/*
 * Stores strings, serialized objects and downloaded streams as files under a per-name directory,
 * FileUtils.getRootDir() + "/file/" + the name given to the constructor, with one file per key
 * named by FileUtils.toFileName. Every write first checks through getFreeSpaceMb that at least
 * MIN_FREE_MB of external storage is free. Every access resolves its directory through
 * getCacheDir, which creates it on demand. saveObject and loadObject work as a pair: loadObject
 * reads the whole file as text, Base64-decodes it and deserializes it with ObjectInputStream, so
 * only content written in that form comes back as an object. Lookups report a miss with an empty
 * string, null or false rather than by throwing.
 */
package com.mirovio.xboss.utils.filecache;

import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Base64Codec;
import com.mirovio.xboss.utils.CommonUtils;
import com.mirovio.xboss.utils.FileUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;

public class FileCache {
    /**
     * Appended directly after getRootDir() with its separator leading, giving root + "/file" + "/"
     * + cacheName.
     */
    private final static String CACHE_SUBDIR = File.separator+"file";
    private final static int MIN_FREE_MB = 1;
    private int BYTES_PER_MB = 1024 * 1024;

    /**
     * Last segment of this cache's directory, so two FileCache instances built with the same name
     * read and write the same files.
     */
    private String cacheName = "";

    public FileCache(String name) {
        cacheName = name;
    }


    public boolean saveObject(String key, Object value) {
        String content = CommonUtils.serialize(value);
        return saveString(key, content);
    }

    /**
     * Returns false without writing when free space is under MIN_FREE_MB, for example when
     * getFreeSpaceMb() gives 0. It also returns false when any step of the write throws.
     */
    public boolean saveString(String key, String content) {
        if (MIN_FREE_MB > getFreeSpaceMb())
            return false;

        String filename = FileUtils.toFileName(key);
        String path = getCacheDir();
        File file = new File(path + File.separator + filename);

        OutputStream fos = null;

        boolean result = true;
        try {
            // The old file is removed and recreated so that each save starts from an empty file
            // and replaces the previous content entirely.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            // The bytes use the platform default charset, which is the same one bos.toString()
            // uses when loadObject reads the text back.
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the file is missing or empty, or when it cannot be read, decoded or
     * deserialized. Every such exception is printed and swallowed.
     */
    public Object loadObject(String key) {
        String path = getCacheDir() + File.separator + FileUtils.toFileName(key);
        File file = new File(path);
        Object object = null;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                BufferedReader br = null;
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n = -1;
                    //读取文件内容
                    while ((n = fis.read(buf)) != -1) {
                        bos.write(buf, 0, n);
                    }
                    String value = bos.toString();
                    //反序列化
                    if (!"".equals(value)) {
                        byte[] byts = Base64Codec.decode(value);
                        ByteArrayInputStream bis = new ByteArrayInputStream(byts);
                        ObjectInputStream ois = new ObjectInputStream(bis);
                        object = ois.readObject();
                        bis.close();
                        ois.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (br != null) {
                            br.close();
                        }
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return object;
    }

    /**
     * Copies the stream into the cache file for key and returns that file's path. Returns null
     * when in is null, when space is low, or when the copy throws; in the last case the partial
     * file is deleted so a truncated entry is not left behind. The input stream is not closed
     * here, so the caller keeps ownership of it.
     */
    public String saveStream(InputStream in, String key) {
        if (in == null) {
            return null;
        }
        if (MIN_FREE_MB > getFreeSpaceMb())
            return null;

        String path = null;
        String filename = FileUtils.toFileName(key);
        File dir = new File(getCacheDir());
        File outfile = new File(dir + File.separator + filename);


        FileOutputStream out = null;
        try {
            // createNewFile does nothing on an existing file, and the FileOutputStream below
            // truncates it, so an earlier copy under the same key is overwritten.
            outfile.createNewFile();
            out = new FileOutputStream(outfile);
            byte[] buf = new byte[1024];
            int n = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } catch (Exception e) {
            Log.d("ImageFileCache", "Exception:" + e.toString());
            outfile.delete();
            return null;

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        path = outfile.getPath();
        return path;
    }

    /**
     * Returns the path only for an existing non-empty file and an empty string otherwise, so
     * callers test for "" rather than null. A zero-length file is deleted on the way, which makes
     * a failed earlier write count as absent.
     */
    public String getFilePath(String url) {
        String filename = FileUtils.toFileName(url);
        String path = getCacheDir() + File.separator + filename;
        File file = new File(path);
        if (file.exists()) {
            if (file.length() > 0) {
                return path;
            } else {
                //文件大小为0 删除
                file.delete();
            }
        }
        return "";
    }

    /**
     * Performs the same copy as saveStream, but after each chunk it posts the running byte total
     * to mHandler as a message whose what is R.id.handleDownloadProcess and whose obj is an
     * Integer. For example, chunks of 1024, 1024 and 300 bytes post 1024, 2048 and 2348. A null
     * mHandler throws inside the try, so the file is deleted and null is returned.
     */
    public String saveStreamWithProgress(Handler mHandler, InputStream in, String key) {
        if (in == null) {
            return null;
        }
        if (MIN_FREE_MB > getFreeSpaceMb())
            return null;

        String path = null;
        String filename = FileUtils.toFileName(key);
        File dir = new File(getCacheDir());
        File outfile = new File(dir + File.separator + filename);


        FileOutputStream out = null;
        try {
            outfile.createNewFile();
            out = new FileOutputStream(outfile);
            byte[] buf = new byte[1024];
            int n = -1;
            int total=0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total+=n;
                mHandler.obtainMessage(R.id.handleDownloadProcess, total)
                        .sendToTarget();
            }
            out.flush();
        } catch (Exception e) {
            Log.d("ImageFileCache", "Exception:" + e.toString());
            outfile.delete();
            return null;

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        path = outfile.getPath();
        return path;
    }

    /**
     * Returns true when the file for url existed, whatever delete() then reports. Returns false
     * when there was nothing to delete.
     */
    public boolean deleteFile(String url) { 
    	System.err.println("删除文件"+url);
        String filename = FileUtils.toFileName(url);
        String path = getCacheDir() + File.separator + filename;
        File file = new File(path);
        boolean res =false;
        if(file.exists()){
        	System.err.println("删除文件成功");
        	file.delete();
        	res=true;
        }else{
            System.err.println("文件不存在，删除文件失败");

        }
		return res;
    }
    
    /**
     * Deletes the files directly inside the cache directory and then the directory itself, which
     * getCacheDir recreates on next use. Returns false, deleting nothing, when external storage is
     * not mounted.
     */
    public boolean clearAll()
    {
        File dir = new File(getCacheDir());
        //删除所有缓存文件
        File[] files = dir.listFiles();
        // listFiles gives null when the directory is absent or is not a directory, and that counts
        // as already cleared.
        if(files == null)   { return true; }

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
            dir.delete();
            return true;
        }
        return false;
    }

    /**
     * Returns free external storage in whole MB, truncated. For example, 2000 available blocks of
     * 4096 bytes make 8192000 bytes, which is 7.8 MB and returns 7. Converting both factors to
     * double keeps their product from overflowing int.
     */
    private int getFreeSpaceMb() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double sdFreeMB = ((double)sf.getAvailableBlocks() * (double)sf.getBlockSize()) / BYTES_PER_MB;
        return (int)sdFreeMB;
    }

    /**
     * Builds the directory path and creates any missing parents. The path is returned even when
     * mkdirs fails, and file operations on it then throw inside the callers' own handlers.
     */
    private String getCacheDir() {
        String dir = FileUtils.getRootDir()+CACHE_SUBDIR + File.separator + cacheName;
        File file;
        try {
            file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }
}
