/*
 * STAND-IN for a part of the Android host that the JVM lacks: Android's java.io.FileDescriptor has the
 * hidden methods getInt$() and setInt$(int) (the descriptor number), which the app's TunnelConnector
 * reaches by reflection. Run by the build (antrun, process-test-classes), this writes the running JVM's
 * own FileDescriptor class with those two methods added, reading and writing its "fd" field; surefire
 * loads it with --patch-module java.base=target/host-patch. Nothing else of the class changes.
 */
package com.norrolor.stub.host;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PatchFileDescriptor {
    public static void main(String[] args) throws Exception {
        byte[] in = Files.readAllBytes(FileSystems.getFileSystem(URI.create("jrt:/"))
                .getPath("modules", "java.base", "java", "io", "FileDescriptor.class"));
        ClassWriter out = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9, out) {
            @Override
            public void visitEnd() {
                MethodVisitor get = cv.visitMethod(Opcodes.ACC_PUBLIC, "getInt$", "()I", null, null);
                get.visitCode();
                get.visitVarInsn(Opcodes.ALOAD, 0);
                get.visitFieldInsn(Opcodes.GETFIELD, "java/io/FileDescriptor", "fd", "I");
                get.visitInsn(Opcodes.IRETURN);
                get.visitMaxs(0, 0);
                get.visitEnd();
                MethodVisitor set = cv.visitMethod(Opcodes.ACC_PUBLIC, "setInt$", "(I)V", null, null);
                set.visitCode();
                set.visitVarInsn(Opcodes.ALOAD, 0);
                set.visitVarInsn(Opcodes.ILOAD, 1);
                set.visitFieldInsn(Opcodes.PUTFIELD, "java/io/FileDescriptor", "fd", "I");
                set.visitInsn(Opcodes.RETURN);
                set.visitMaxs(0, 0);
                set.visitEnd();
                super.visitEnd();
            }
        }, 0);
        Path target = Paths.get(args[0], "java", "io", "FileDescriptor.class");
        Files.createDirectories(target.getParent());
        Files.write(target, out.toByteArray());
    }
}
