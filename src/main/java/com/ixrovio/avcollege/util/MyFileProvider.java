package com.ixrovio.avcollege.util;

import androidx.core.content.FileProvider;

/**
 * files can be shared externally using FileProvider
 */
public class MyFileProvider extends FileProvider {
}
