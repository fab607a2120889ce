/* Stand-in for the engine's native libraries (wiskia, xml2, wiengine, wiengine_binding): the build
 * compiles this empty file into each of them, so that System.loadLibrary finds them. */
