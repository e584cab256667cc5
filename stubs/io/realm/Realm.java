// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// Every Realm opened on one configuration shares that configuration's objects (RealmStore).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Realm, there is no thread check: any thread may use an instance, and writes show to other
 * instances before commit.
 */
public class Realm extends x {
    static File directory;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService asyncWriter = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    private Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    /** init: stores are kept under the context's files directory. */
    public static synchronized void b(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getApplicationContext() != null
                ? context.getApplicationContext().getFilesDir() : context.getFilesDir();
    }

    /** getInstance: opens the configuration's store, migrating it first if its version is older. */
    public static Realm b(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration), configuration);
    }

    /** setDefaultConfiguration */
    public static synchronized void c(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** where */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /** where */
    public <E extends RealmModel> RealmQuery<E> c(Class<E> clazz) {
        return where(clazz);
    }

    /** createObject: a new managed object of the class, with the constructor's values. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // Realm refuses this for a class with a primary key; this stub creates the object with the
        // key unset.
        checkInTransaction();
        return store.create(clazz);
    }

    /** executeTransaction: runs the transaction; on an error everything it wrote is rolled back and the error rethrown. */
    public void a(Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.rollbackTransaction();
            throw e;
        }
        store.commitTransaction();
    }

    /** executeTransactionAsync without callbacks. */
    public void b(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a background thread on a Realm of its own, then calls onSuccess or
     * onError on the caller's looper thread (directly when the caller has no looper).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        // Realm refuses callbacks on a thread without a looper; here they run on the writer thread
        // instead.
        final Handler handler = looper != null ? new Handler(looper) : null;
        final RealmConfiguration config = configuration;
        asyncWriter.execute(() -> {
            Throwable failure = null;
            try (Realm bgRealm = Realm.b(config)) {
                bgRealm.a(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            final Throwable error = failure;
            Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                }
            };
            if (handler != null) {
                handler.post(callback);
            } else {
                callback.run();
            }
        });
    }

    /**
     * copyFromRealm: a detached copy of a managed object (the store's callers take it outside
     * transactions and return it after the Realm closes). The parameter is no type variable, so
     * a lambda picks a(Transaction).
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E a(RealmModel object) {
        checkOpen();
        return (E) store.copyFromRealm(object);
    }

    /** copyToRealmOrUpdate for each object. */
    public <E extends RealmModel> List<E> a(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.copyToRealm(object));
        }
        return managed;
    }

    /** insertOrUpdate */
    public void b(RealmModel object) {
        checkInTransaction();
        store.copyToRealm(object);
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> E b(E object, ImportFlag... flags) {
        // The flags are ignored; Realm skips writing unchanged values when given
        // CHECK_SAME_VALUES_BEFORE_SET.
        checkInTransaction();
        return store.copyToRealm(object);
    }

    /** copyFromRealm: detached copies that stay usable after the Realm closes. */
    public <E extends RealmModel> List<E> c(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.copyFromRealm(object));
        }
        return copies;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
