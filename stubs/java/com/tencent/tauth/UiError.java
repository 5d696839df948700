// Stand-in for the QQ open SDK (not served by the registry): why a share failed (this stand-in never fails a share).
package com.tencent.tauth;

public class UiError {
}
