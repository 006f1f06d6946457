// Stand-in for the media library's cue encoder.
package C2

object k_2 { fun i(cues: List<*>, durationUs: Long): ByteArray = (cues.joinToString("\n") + "\n" + durationUs).toByteArray() }
