// Stand-in for the app's separate photo module (com.example.photo), which is not in the sources
// and has no published artifact: the image entry type. Callers only hold lists of it.
package com.example.photo.bean;

public class ImageInfo {
}
