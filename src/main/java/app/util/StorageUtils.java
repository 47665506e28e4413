/*
 * Chooses storage directories: getStorageDir prefers the external app files dir when external
 * storage is writable, falls back to the internal files dir and then to the cache dir, and
 * getSubDir adds a named folder under the result. The external branch and getSubDir create a
 * .nomedia file in the directory they return, ignoring failures. buildFile instead names a
 * timestamped file in a public directory.
 */
package app.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public abstract class StorageUtils {


    // 1: writable, 0: read-only, -1: unavailable, -2: state lookup failed
    private static int getStorageState()
    {
        int result = 0;
        try {
            String state = Environment.getExternalStorageState();
            boolean mExternalStorageAvailable;
            boolean mExternalStorageWriteable;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mExternalStorageAvailable = mExternalStorageWriteable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                mExternalStorageAvailable = true;
                mExternalStorageWriteable = false;
            } else {
                mExternalStorageAvailable =     mExternalStorageWriteable = false;
            }
            // The three assignments override in turn: writable gives 1, mounted read-only gives 0,
            // and not mounted gives -1.
            result =mExternalStorageAvailable &&mExternalStorageWriteable ?1:0;
            result =mExternalStorageAvailable &&!mExternalStorageWriteable?0:result;
            result =!mExternalStorageAvailable?-1:result;

        }catch (NullPointerException e){
            result = -2;
        }
        return result;
    }

    private static File getStorageDir(Activity context)
    {
        int state=getStorageState();
        File file = null;

        // Only writable external storage is tried; read-only or unavailable storage goes straight
        // to internal storage.
        if(state == 1)
        {
            file = context.getExternalFilesDir(null);
            if(file != null)
            {

                boolean success=true;
                if(!file.exists())
                    success = file.mkdirs();
                // If the directory cannot be created, file becomes null and the internal fallback
                // runs.
                if(!success)
                    file = null;
            }

            if(file != null)
            {
                try{
                    File nomedia = new File(file,".nomedia");
                    // Creating .nomedia is best effort; an IOException is ignored and the
                    // directory is still returned.
                    nomedia.createNewFile();
                }catch (IOException e){}
                return file;
            }



        }


        if(file == null)
        {
            try {
                file = context.getFilesDir();
                if (file == null) {
                    file = context.getFilesDir();
                }
            }catch (Exception ex){

                file =context.getFilesDir();
            }
            if (file != null)
                file.mkdirs();
        }
        // The cache dir is the last resort when no files dir exists.
        if(file == null || !file.exists())
        {
            return context.getCacheDir();
        }
        return file;
    }

    /**
     * A new file <prefix>_<time>.<ext> in the public <suffix> directory (e.g. Pictures), in its
     * EyeColorChanger folder, where My Work lists the saved pictures.
     */
    public static File buildFile(Activity context, String prefix, String suffix, String ext)
    {
        File dir = new File(Environment.getExternalStoragePublicDirectory(suffix), "EyeColorChanger");
        dir.mkdirs();
        // With prefix photo and ext png, the name is photo_, then the current milliseconds, then
        // .png.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "." + ext);
    }


    /**
     * Returns null only when getStorageDir does; if the subfolder cannot be made a directory, the
     * parent is returned instead, and .nomedia goes into whichever is returned.
     */
    public static File getSubDir(String subDir, Activity context) {
        File dir=getStorageDir(context);
        if(dir == null)
            return null;
        File file = new File(dir,subDir);

        if(!file.exists())
            file.mkdirs();
        if(file.exists() && file.isDirectory())
            dir = file;
        File nomedia = new File(dir,".nomedia");
        if(!nomedia.exists())
        {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return dir;
    }
}
