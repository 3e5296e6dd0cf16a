package ru.fenrador.compat
