/*
 * Serializable record for one preview image, so that a list of them can travel as a single Intent
 * extra.
 */
package com.pellavo.job.picpreview;

import java.io.Serializable;

/**
 * <p>描述：(图片预览实体类)</p>
 */
public class PhotoPreviewEntity implements Serializable {
    public int state = 0;
    public String progress = "";
    public String src;
    public String big_src;

    /**
     * Prefers big_src when it is non-null and non-empty, otherwise falls back to src, which may
     * itself be null.
     */
    public String getDownLoadPic() {
        if (big_src != null && !big_src.equals("")) {
            return big_src;
        } else {
            return src;
        }
    }
}
