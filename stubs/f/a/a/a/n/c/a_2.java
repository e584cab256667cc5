// Stand-in for an obfuscated library's executor holder (f.a.a.a.n.c.a_2): not served here. Its field
// o is the executor StickerPackAdapter runs its downloads on: Android's shared AsyncTask pool.
package f.a.a.a.n.c;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class a_2 {
    public static final Executor o = AsyncTask.THREAD_POOL_EXECUTOR;
}
