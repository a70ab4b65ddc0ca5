package com.google.protobuf;

/** Stands for GeneratedMessageLite.DefaultInstanceBasedParser (messages are parsed through their parseFrom). */
public final class m0_2 implements P0_2 {
}
