// Stands in for the push SDK's RegisterResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.response;

import cn.jiguang.core.protocol.command.CommandResponse;

import java.nio.ByteBuffer;

/** Register reply body: u16 code, u64 juid, then u16-length strings registration id, region, country. */
public class RegisterResponse extends CommandResponse {
    public int code;
    private long juid;
    private String sid = "";
    private String region = "";
    private String countryCode = "";

    public RegisterResponse(Object head, ByteBuffer body) {
        super(head, body);
        code = body.getShort() & 0xffff;
        if (code == 0) {
            juid = body.getLong();
            sid = readString(body);
            region = readString(body);
            countryCode = readString(body);
        }
    }

    public long getJuid() { return juid; }
    public String getSid() { return sid; }
    public String getRegion() { return region; }
    public String getCountryCode() { return countryCode; }

    @Override
    public String toString() { return "RegisterResponse[code=" + code + ", juid=" + juid + ", regId=" + sid + "]"; }
}
