/*
 * Receives the filter's result as a list of directories, each holding files of one BaseFile
 * subtype.
 */
package com.lorvitro.filepicker.filepicker.filter.callback;

import com.lorvitro.filepicker.filepicker.filter.entity.BaseFile;
import com.lorvitro.filepicker.filepicker.filter.entity.Directory;

import java.util.List;

//使用这个ui层和逻辑层进行解耦，这个callback也可以让我们自己实现
public interface FilterResultCallback<T extends BaseFile> {
    void onResult(List<Directory<T>> directories);
}
