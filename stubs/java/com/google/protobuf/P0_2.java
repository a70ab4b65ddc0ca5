package com.google.protobuf;

/** Stands for protobuf's Parser. */
public interface P0_2 {
}
