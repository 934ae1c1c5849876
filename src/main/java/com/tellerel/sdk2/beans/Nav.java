/*
 * Serializable page description whose fields NavBuilder fills in place. Only the title can be read
 * back, and NavUtils2 shows it as the page text.
 */
package com.tellerel.sdk2.beans;

import java.io.Serializable;

public class Nav implements Serializable {
    private String title;
    private String code;
    private Object o;
    private boolean back = true;

    public String getTitle() {
        return title;
    }

    public static class NavBuilder {
        private final Nav nav = new Nav();

        public NavBuilder(String title, String code) {
            nav.title = title;
            nav.code = code;
        }

        public NavBuilder setO(Object o) {
            nav.o = o;
            return this;
        }

        public NavBuilder setBack(boolean back) {
            nav.back = back;
            return this;
        }

        /**
         * Hands out the builder's single Nav, so setters called after build still change that same
         * object.
         */
        public Nav build() {
            return nav;
        }
    }
}
