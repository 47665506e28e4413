package com.brirato.niceeyeslive;

public final class R
{
    private R() {}
}
