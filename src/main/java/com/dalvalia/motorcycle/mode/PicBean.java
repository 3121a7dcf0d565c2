/*
 * Data is an immutable pair of strings set once in its constructor; only Data is Serializable, so
 * it can go through Java serialization on its own.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;

/**
 * The pictures of a study-picture page.
 */
public class PicBean {

    /**
     * A picture and its name.
     */
    public static class Data implements Serializable {
        /**
         * Fixed version id, so serialized Data stays readable as long as its fields keep the same
         * shape.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private String url;

        public Data(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
