/*
 * STAND-IN for a part of the Android host that Robolectric lacks: the native side of android.net's
 * local sockets (LocalSocketImpl), whose calls do nothing under Robolectric ("socket not created").
 * This shadow backs LocalSocket and LocalServerSocket with real AF_UNIX stream sockets of this machine
 * (junixsocket), descriptor passing (SCM_RIGHTS) included, so the app's MgmtSocketManager and
 * TunnelConnector run unchanged. Like Android, binding a filesystem address first removes a stale file.
 * A socket path may hold 108 bytes and Robolectric's data dirs are longer, so the socket is bound at a
 * short temporary path and the address the app names is a symbolic link to it.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.norrolor.stub.host;

import android.net.LocalSocketAddress;

import org.newsclub.net.unix.AFUNIXServerSocket;
import org.newsclub.net.unix.AFUNIXSocket;
import org.newsclub.net.unix.AFUNIXSocketAddress;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class ShadowLocalSocketImpl {
    /** A bound socket's descriptor, as LocalServerSocket(FileDescriptor) receives it, to its listening socket. */
    private static final Map<FileDescriptor, AFUNIXServerSocket> bound = new ConcurrentHashMap<>();

    private FileDescriptor fd = new FileDescriptor();
    private AFUNIXServerSocket server;
    private AFUNIXSocket socket;

    @Implementation
    protected void __constructor__(FileDescriptor fd) {
        this.fd = fd;
    }

    /**
     * Unlike Android, where create opens a socket of the given type, this does nothing and
     * sockType is ignored; the junixsocket sockets are only made in bind and accept.
     */
    @Implementation
    public void create(int sockType) {
    }

    @Implementation
    public void bind(LocalSocketAddress address) throws IOException {
        Path link = Paths.get(address.getName());
        Files.deleteIfExists(link);
        Path socketFile = Files.createTempDirectory("mgmt").resolve("s");
        server = AFUNIXServerSocket.newInstance();
        server.bind(AFUNIXSocketAddress.of(socketFile.toFile()), 50);
        Files.createSymbolicLink(link, socketFile);
        bound.put(fd, server);
    }

    /**
     * The backlog is ignored, unlike Android's listen: the queue length was already fixed at 50
     * when bind created the socket.
     */
    @Implementation
    protected void listen(int backlog) throws IOException {
        server = bound.get(fd);
        if (server == null) {
            throw new IOException("socket not bound");
        }
    }

    @Implementation
    protected void accept(@org.robolectric.annotation.ClassName("android.net.LocalSocketImpl") Object accepted)
            throws IOException {
        ShadowLocalSocketImpl other = Shadow.extract(accepted);
        other.socket = server.accept();
        other.socket.setAncillaryReceiveBufferSize(1024);
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Implementation
    protected int available() throws IOException {
        return socket.getInputStream().available();
    }

    /**
     * Unlike Android, this descriptor does not refer to the junixsocket socket; it serves only as
     * the key into the bound map.
     */
    @Implementation
    protected FileDescriptor getFileDescriptor() {
        return fd;
    }

    @Implementation
    public void setFileDescriptorsForSend(FileDescriptor[] fds) {
        try {
            socket.setOutboundFileDescriptors(fds);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    public FileDescriptor[] getAncillaryFileDescriptors() throws IOException {
        return socket.getReceivedFileDescriptors();
    }

    @Implementation
    public LocalSocketAddress getSockAddress() {
        return null;
    }

    @Implementation
    public void close() throws IOException {
        bound.remove(fd);
        close(server);
        close(socket);
    }

    private static void close(Closeable c) throws IOException {
        if (c != null) {
            c.close();
        }
    }
}
