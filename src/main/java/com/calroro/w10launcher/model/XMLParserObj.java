package com.calroro.w10launcher.model;

/**
 * One item of a theme's XML (appfilter): the component or key it names (such as
 * "ComponentInfo{pkg/activity}" or "computer.this.pc") and the drawable name or value given for it.
 */
public class XMLParserObj {
    public String pkgName;
    public String iconName;

    public XMLParserObj(String pkgName, String iconName) {
        this.pkgName = pkgName;
        this.iconName = iconName;
    }
}
