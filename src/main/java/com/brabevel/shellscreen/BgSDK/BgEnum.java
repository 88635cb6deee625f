/*
 * Each tool pairs a display label with its drawable. The constant's own name, through toString, is
 * what the history stores as a record's type.
 */
package com.brabevel.shellscreen.BgSDK;

import com.brabevel.shellscreen.R;

/**
 * The photo tools on the home screen, in grid order.
 */
public enum BgEnum {
    BG("添加背景", R.drawable.tool_bg),
    Ma("马赛克", R.drawable.tool_ma),
    Water("添加水印", R.drawable.tool_water),
    Size("尺寸标注", R.drawable.tool_size);

    private final String name;
    private final int img;

    BgEnum(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
