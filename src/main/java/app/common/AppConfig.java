/*
 * Holds process-wide storage paths and a shared media list, set when the class loads; its static
 * block calls into the Agora SDK once.
 */
package app.common;

import android.os.Environment;

import com.weldatro.model.MediaItem;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Read from external storage once at class load; photosDir and rootDir build on it, so a root
     * of /sdcard gives /sdcard/ChatApp/User/Photos/.
     */
    public static final String appDir       = Environment.getExternalStorageDirectory().toString() + "/ChatApp";
    public static final List<MediaItem> mediaList = new ArrayList<>();
    public static final String photosDir    = AppConfig.appDir + "/User/Photos/";
    public static final String rootDir      = AppConfig.appDir;
    public static boolean initialized       = true;
    public static String docViewerUrl       = "https://docs.google.com/gview?embedded=true&url=";

    static
    {
        String audioDir = appDir + "/User/Audio/";
        try
        {
            // Touches the Agora SDK; any failure is ignored.
            RtcEngine.getSdkVersion();
        }
        catch(Throwable t)
        {

        }
    }

}
