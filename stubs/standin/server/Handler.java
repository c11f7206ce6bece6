// Stand-in for the app's API server (runs on 127.0.0.1 only): what serves one API key.
package standin.server;

@FunctionalInterface
public interface Handler {
    Reply handle(Call call) throws Exception;
}
