/*
 * Shapes the upload credential. The outer class has no fields; the nested Data carries one token
 * per file kind (image, video, zip), a rename flag, the upload host and a deadline.
 */
package com.quadalio.qfim.entity;

/**
 * 七牛上传凭证.
 */
public class UploadTokenEntity {

    /**
     * Static, so it can be created on its own, for example by a JSON parser, without an outer
     * instance.
     */
    public static class Data {
        /**
         * Tokens are kept per kind, so a caller picks img, video or zip to match the file it
         * uploads.
         */
        private String img;
        private String video;
        private String zip;
        private int rename;
        private String host;
        /**
         * A long, to match the seconds-based expiry used elsewhere, such as in TokenEntity.
         */
        private long deadline;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public int getRename() {
            return rename;
        }

        public void setRename(int rename) {
            this.rename = rename;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }
    }
}
