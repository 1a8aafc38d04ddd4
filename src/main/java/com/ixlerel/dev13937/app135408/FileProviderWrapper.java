/*
 * Subclass of the support FileProvider with no added behaviour.
 */
package com.ixlerel.dev13937.app135408;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
