// Stand-in for the esafirm ImagePicker library's Image model (com.esafirm.imagepicker.model): not
// served here. A picked image as it is stored in JSON: id, name and file path.
package com.esafirm.imagepicker.model;

public class Image {
    private long id;
    private String name;
    private String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
