/*
 * One menu entry holding an image id, a description, a link and a MenuType. The constructor sets
 * all four fields, and the rest of the class only reads them through getters and toString.
 */
package com.brarirex.model;

public class MenuItem2 {

    Integer imageId;
    String description;
    String link;
    MenuType type;

    public MenuItem2(Integer imageId, String description, String link, MenuType type) {
        this.imageId = imageId;
        this.description = description;
        this.link = link;
        this.type = type;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public MenuType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "MyMenuItem{" +
                "imageId=" + imageId +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}
