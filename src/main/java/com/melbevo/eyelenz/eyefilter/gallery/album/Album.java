package com.melbevo.eyelenz.eyefilter.gallery.album;

import java.util.ArrayList;
import java.util.List;

/** One device folder of pictures: its name, its path and its image files, newest first. */
public class Album {
    public String name;
    public String path;
    public List<String> images = new ArrayList<>();
}
