/*
 * Describes the layout of a combined room: the main canvas size, a background color, one host area
 * and one extra area named n_host_area_0, plus flags and a version number. Each area is placed by
 * x and y positions and width and height rates. The class only stores values passed to its
 * setters; no method here computes a position or checks that areas fit inside the main size.
 */
package com.lanrivo.live.ui.HomePage.entity;

/**
 * 合并房间坐标信息
 */

public class AvPkChatEntity {

    /**
     * All numbers are plain ints with no range checks, so negative or oversized values are kept as
     * given.
     */
    private int version;
    private boolean non_adaptive;
    private boolean set_host_as_main;
    /**
     * The three nested objects stay null until their setters run, so
     * getHost_area().getPosition_x() throws NullPointerException if no host area was set.
     */
    private HostAreaBean host_area;
    private boolean special_show_mode;
    /**
     * n_host_area_number is stored on its own; nothing here ties it to n_host_area_0, which is the
     * only numbered area with a field.
     */
    private int n_host_area_number;
    private int main_width;
    private int main_height;
    private BackgroundBean background;
    private NHostArea0Bean n_host_area_0;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Boolean getters use the is prefix and keep the underscore name, such as isNon_adaptive for
     * non_adaptive.
     */
    public boolean isNon_adaptive() {
        return non_adaptive;
    }

    public void setNon_adaptive(boolean non_adaptive) {
        this.non_adaptive = non_adaptive;
    }

    public boolean isSet_host_as_main() {
        return set_host_as_main;
    }

    public void setSet_host_as_main(boolean set_host_as_main) {
        this.set_host_as_main = set_host_as_main;
    }

    public HostAreaBean getHost_area() {
        return host_area;
    }

    public void setHost_area(HostAreaBean host_area) {
        this.host_area = host_area;
    }

    public boolean isSpecial_show_mode() {
        return special_show_mode;
    }

    public void setSpecial_show_mode(boolean special_show_mode) {
        this.special_show_mode = special_show_mode;
    }

    public int getN_host_area_number() {
        return n_host_area_number;
    }

    public void setN_host_area_number(int n_host_area_number) {
        this.n_host_area_number = n_host_area_number;
    }

    public int getMain_width() {
        return main_width;
    }

    public void setMain_width(int main_width) {
        this.main_width = main_width;
    }

    public int getMain_height() {
        return main_height;
    }

    public void setMain_height(int main_height) {
        this.main_height = main_height;
    }

    public BackgroundBean getBackground() {
        return background;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    public NHostArea0Bean getN_host_area_0() {
        return n_host_area_0;
    }

    public void setN_host_area_0(NHostArea0Bean n_host_area_0) {
        this.n_host_area_0 = n_host_area_0;
    }



    /**
     * Besides the placement values, HostAreaBean carries an accid string, which NHostArea0Bean
     * lacks, so only the host area holds an accid.
     */
    public static class HostAreaBean {

        private int adaption;
        private String accid;
        private int position_x;
        private int position_y;
        /**
         * The rates are ints, so only whole numbers can be stored and a value such as 0.5 cannot
         * be kept.
         */
        private int width_rate;
        private int height_rate;

        public int getAdaption() {
            return adaption;
        }

        public void setAdaption(int adaption) {
            this.adaption = adaption;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public int getPosition_x() {
            return position_x;
        }

        public void setPosition_x(int position_x) {
            this.position_x = position_x;
        }

        public int getPosition_y() {
            return position_y;
        }

        public void setPosition_y(int position_y) {
            this.position_y = position_y;
        }

        public int getWidth_rate() {
            return width_rate;
        }

        public void setWidth_rate(int width_rate) {
            this.width_rate = width_rate;
        }

        public int getHeight_rate() {
            return height_rate;
        }

        public void setHeight_rate(int height_rate) {
            this.height_rate = height_rate;
        }
    }

    /**
     * The color is kept as three separate ints, one per channel, with no range check on any of
     * them.
     */
    public static class BackgroundBean {

        private int rgb_r;
        private int rgb_g;
        private int rgb_b;

        public int getRgb_r() {
            return rgb_r;
        }

        public void setRgb_r(int rgb_r) {
            this.rgb_r = rgb_r;
        }

        public int getRgb_g() {
            return rgb_g;
        }

        public void setRgb_g(int rgb_g) {
            this.rgb_g = rgb_g;
        }

        public int getRgb_b() {
            return rgb_b;
        }

        public void setRgb_b(int rgb_b) {
            this.rgb_b = rgb_b;
        }
    }

    /**
     * Has the same placement fields as HostAreaBean minus accid, but is a separate type, so values
     * must be copied field by field to move between them.
     */
    public static class NHostArea0Bean {

        private int adaption;
        private int position_x;
        private int position_y;
        private int width_rate;
        private int height_rate;

        public int getPosition_x() {
            return position_x;
        }

        public void setPosition_x(int position_x) {
            this.position_x = position_x;
        }

        public int getPosition_y() {
            return position_y;
        }

        public void setPosition_y(int position_y) {
            this.position_y = position_y;
        }

        public int getWidth_rate() {
            return width_rate;
        }

        public void setWidth_rate(int width_rate) {
            this.width_rate = width_rate;
        }

        public int getHeight_rate() {
            return height_rate;
        }

        public void setHeight_rate(int height_rate) {
            this.height_rate = height_rate;
        }

        public int getAdaption() {
            return adaption;
        }

        public void setAdaption(int adaption) {
            this.adaption = adaption;
        }
    }
}
