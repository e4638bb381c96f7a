package standin;

import ai.response.EmptyMessage;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import message.SendRequest;
import proto.ProtoResponse;
import registration.TokenRequest;

/**
 * Stand-in for the app's push backend (FcmApi under /push-api/). sendToken stores each device's
 * token with its app instance id and the topic its time-zone offset maps to; sendMessage queues a
 * push for a stored token (the host hands queued pushes to the messaging service) and refuses
 * tokens it was never given. Replies are the ProtoResponse envelope.
 */
public final class FcmBackend {

    /** One registered device. */
    public static final class Device {
        public final String appInstanceId;
        public final String topic;
        public final List<String> pushes = new ArrayList<>();

        Device(String appInstanceId, long timeZoneOffset) {
            this.appInstanceId = appInstanceId;
            this.topic = "pm_" + timeZoneOffset;
        }
    }

    /** Registered devices by token. */
    public final Map<String, Device> devices = new ConcurrentHashMap<>();

    private FcmBackend() {
    }

    /** Registers the push endpoints on the server and returns the backend, to read what it got. */
    public static FcmBackend register(StandInServer server) {
        FcmBackend b = new FcmBackend();
        server.register("/push-api/sendToken", (path, body, ex) -> {
            TokenRequest request = MessageNano.mergeFrom(new TokenRequest(), body);
            if (request.token.isEmpty()) return reply(1, "no token");
            b.devices.put(request.token, new Device(request.appInstanceId, request.timeZoneOffset));
            return reply(0, "ok");
        });
        server.register("/push-api/sendMessage", (path, body, ex) -> {
            SendRequest request = MessageNano.mergeFrom(new SendRequest(), body);
            Device device = b.devices.get(request.token);
            if (device == null) return reply(1, "unknown token");
            synchronized (device.pushes) {
                device.pushes.add("/topics/" + device.topic);
            }
            return reply(0, "ok");
        });
        return b;
    }

    private static StandInServer.Reply reply(int status, String message) throws IOException {
        ProtoResponse envelope = new ProtoResponse();
        envelope.status = status;
        envelope.message = message;
        envelope.data = MessageNano.toByteArray(new EmptyMessage());
        return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(envelope));
    }
}
