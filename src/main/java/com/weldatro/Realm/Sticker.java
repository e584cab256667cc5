/*
 * Holds one sticker as a Realm object that Gson fills from the keys in each @SerializedName.
 * Public getters reach the fields only through short-named @Override accessors, and the one public
 * setter, setStickerLocalPath, goes through C1. The constructor sets no defaults, so int fields
 * start at 0 and strings at null until JSON or an accessor writes them.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.e2;
import io.realm.internal.RealmObjectProxy;

public class Sticker extends RealmObject implements e2 {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("pack_id")
    @Expose
    private int packId;

    @SerializedName("name")
    @Expose
    private String name;


    @SerializedName("sticker_link")
    @Expose
    private String stickerLink;


    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("created_at")
    @Expose
    private String createdAt;


    @SerializedName("sticker_local_path")
    @Expose
    private String stickerLocalPath;


    public Sticker() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return c();
    }

    public String getName() {
        return t();
    }

    public int getPackId() {
        // u3() reads packId and i(int) writes it, while i(String) writes name and i() reads
        // createdAt, so the argument type decides which field i touches.
        return u3();
    }

    public String getStickerLink() {
        return I();
    }

    public String getStickerLocalPath() {
        return B0();
    }

    @Override
    public void b(int i) {
        this.id = i;
    }

    @Override
    public int c() {
        return this.id;
    }

    @Override
    public void i(int i) {
        this.packId = i;
    }

    @Override
    public int u3() {
        return this.packId;
    }

    @Override
    public void i(String str) {
        this.name = str;
    }

    @Override
    public String t() {
        return this.name;
    }

    @Override
    public void e(int i) {
        this.status = i;
    }

    /**
     * status has no public getter or setter in this class; g() and e(int) are its only accessors.
     */
    @Override
    public int g() {
        return this.status;
    }

    @Override
    public void f(String str) {
        this.createdAt = str;
    }

    @Override
    public String i() {
        return this.createdAt;
    }

    @Override
    public void C1(String str) {
        this.stickerLocalPath = str;
    }

    public void setStickerLocalPath(String str) {
        // Goes through C1 instead of the field, so an override of C1 also sees this write.
        C1(str);
    }

    @Override
    public String B0() {
        return this.stickerLocalPath;
    }

    @Override
    public void D(String str) {
        this.stickerLink = str;
    }

    @Override
    public String I() {
        return this.stickerLink;
    }

}
