/*
 * Bundles a Conversation with a name, a java.io.File and a path string, all set by the constructor
 * in that order and publicly writable afterwards.
 */
package com.weldatro.utils.data;

import com.weldatro.model.Conversation;

import java.io.File;

public class FileUpload {
    public Conversation item;
    public String name;
    public File file;
    public String path;

    public FileUpload(Conversation item, String name, File file, String path) {
        this.item = item;
        this.name = name;
        this.file = file;
        this.path = path;
    }
}
