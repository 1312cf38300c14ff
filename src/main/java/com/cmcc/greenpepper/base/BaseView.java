package com.cmcc.greenpepper.base;

/**
 * base 接口的类始终为 xxxContract 内部 必须有一个 xxxView 接口  然后该 view 接口必须继承这个 base
 * @param <T>   因为 T 存在  所以参数很灵活  xxxContract
 */
public interface BaseView<T> {
    /**
     * Each contract's view interface extends this so its presenter can be injected.
     */
    void setPresenter(T presenter);
}
