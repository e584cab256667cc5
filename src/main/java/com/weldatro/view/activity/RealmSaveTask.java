/*
 * Bundles four lists into a Runnable that saves them to the local store in a fixed order, on
 * whichever thread runs it.
 */
package com.weldatro.view.activity;

import com.weldatro.Realm.RealmDataStore;

import java.util.List;

class RealmSaveTask implements Runnable {
    final BaseActivity activity;
    final RealmDataStore realm;

    final List listA;
    final List listB;
    final List listC;
    final List listD;

    RealmSaveTask(BaseActivity activity, RealmDataStore realm, List listA, List listB, List listC, List listD) {
        this.activity = activity;
        this.realm = realm;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.listD = listD;
    }


    @Override
    public void run() {
        // Each save starts after the previous one returns, so an exception from one skips the
        // saves after it.
        realm.saveIfAbsent(listA);
        realm.saveSyncItems(listB);
        realm.upsertMessages(listC);
        realm.saveUsers(listD);
    }
}
