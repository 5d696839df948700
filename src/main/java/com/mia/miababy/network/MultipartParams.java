package com.mia.miababy.network;

import java.io.File;
import java.util.Map;

/**
 * A request that HttpClientStack sends as a multipart body: file parts, then text parts.
 */
public interface MultipartParams {

    Map<String, File> getFileParams();

    Map<String, String> getStringParams();
}
