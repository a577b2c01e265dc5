#!/usr/bin/env bash
# Starts the board stand-in behind a pseudo-terminal linked at $DDR_PORT (default /dev/ttyDDR0),
# so the DDR tool lists it as a COM port. Build first (mvn compile). The options go to the board:
# --width 16|32, --size 0x<bytes>, --speed <kHz>, --max-speed <kHz>, --fail-tuning,
# --tunings <n> (lists the first n tuning entries).
cd "$(dirname "$0")/.."
port=${DDR_PORT:-/dev/ttyDDR0}
board="java -cp target/classes board.DdrBoard"
[ $# -gt 0 ] && board="$board $*"
exec socat pty,raw,echo=0,link="$port" EXEC:"$board"
