// Stand-in for the JUnion SDK's RequestCallback: outcome of a query.
package cn.jiguang.junion.inf;

public interface RequestCallback {

    void onSuccess();

    void onError(int code, String msg);
}
