// Stand-in for the JPush SDK (cn.jpush), which no registry here serves: the SDK's DaemonService, which the
// push receiver restarts. Like PushService, it stops at once. Needs a manifest entry.
package cn.jpush.android.service;

public class DaemonService extends PushService {
}
