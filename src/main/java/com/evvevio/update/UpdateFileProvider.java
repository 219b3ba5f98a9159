/*
 * Subclasses FileProvider unchanged, giving it a distinct class to register as a provider.
 */
package com.evvevio.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
