package com.calroro.w10launcher.model;

/**
 * The launcher parameters of a local theme pack, read from its JSON: the icon size factor and the
 * names of the icon mask and front panel images in the pack.
 */
public class LauncherParam {
    public float icon_size_factor;
    public String icon_mask;
    public String front_panel;
}
