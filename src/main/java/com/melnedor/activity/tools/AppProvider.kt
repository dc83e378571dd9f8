/*
 * An empty FileProvider subclass, so all of its behaviour comes from the androidx FileProvider
 * base.
 */
package com.melnedor.activity.tools

import androidx.core.content.FileProvider

class AppProvider : FileProvider() {


}
