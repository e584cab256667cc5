/*
 * Holds one sticker pack, together with its list of Sticker objects, as a Realm object that Gson
 * fills from the keys in each @SerializedName. The constructor gives every new pack an empty
 * stickers list and an isDownload of 0, and the public getters and setDownload reach fields only
 * through short-named @Override accessors. Author, trayIcon, tag, status and createdAt have no
 * public getter or setter here and are reachable only through those accessors.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.c2;
import io.realm.internal.RealmObjectProxy;

public class StickerPack extends RealmObject implements c2 {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("pack_name")
    @Expose
    private String packName;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("author")
    @Expose
    private String author;

    @SerializedName("tray_icon")
    @Expose
    private String trayIcon;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("size")
    @Expose
    private String size;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("is_download")
    @Expose
    private int isDownload;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("stickers")
    @Expose
    private RealmList<Sticker> stickers;

    public StickerPack() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts with an empty RealmList so getStickers returns a list, not null, on a fresh pack;
        // when Gson builds the pack through this no-argument constructor and the JSON has no
        // stickers key, this empty list stays.
        d(new RealmList<>());
        // isDownload starts at 0 and only setDownload or JSON changes it.
        l(0);
    }

    public int getDownload() {
        return L2();
    }

    public String getDescription() {
        return j();
    }

    public void setDownload(int i) {
        l(i);
    }

    public String getPackName() {
        return P3();
    }

    public String getSize() {
        return J0();
    }

    public int getId() {
        return c();
    }

    public RealmList<Sticker> getStickers() {
        // x0() returns the stored list object itself, so adding or removing through it changes
        // this pack's stickers.
        return x0();
    }

    @Override
    public void d(RealmList realmList) {
        this.stickers = realmList;
    }

    @Override
    public RealmList x0() {
        return this.stickers;
    }

    @Override
    public void b(int i) {
        this.id = i;
    }

    @Override
    public int c() {
        return this.id;
    }

    /**
     * e(int) writes status while e(String) writes description; the argument type picks the field.
     */
    @Override
    public void e(int i) {
        this.status = i;
    }

    @Override
    public int g() {
        return this.status;
    }

    @Override
    public void e(String str) {
        this.description = str;
    }

    @Override
    public String j() {
        return this.description;
    }

    @Override
    public void X1(String str) {
        this.packName = str;
    }

    @Override
    public String P3() {
        return this.packName;
    }

    @Override
    public void K0(String str) {
        this.author = str;
    }

    @Override
    public String I0() {
        return this.author;
    }

    @Override
    public void K1(String str) {
        this.trayIcon = str;
    }

    @Override
    public String A0() {
        return this.trayIcon;
    }

    @Override
    public void M1(String str) {
        this.tag = str;
    }

    @Override
    public String Z0() {
        return this.tag;
    }

    @Override
    public void w1(String str) {
        this.size = str;
    }

    @Override
    public String J0() {
        return this.size;
    }

    @Override
    public void l(int i) {
        this.isDownload = i;
    }

    @Override
    public int L2() {
        return this.isDownload;
    }

    @Override
    public void f(String str) {
        this.createdAt = str;
    }

    @Override
    public String i() {
        return this.createdAt;
    }

}
