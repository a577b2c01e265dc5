/*
 * Stand-in for the board (a device, not rebuilt): a plain program that answers the DDR
 * interactive firmware's serial protocol on its standard input and output, which stubs/board.sh
 * joins to a pseudo-terminal. It keeps the DDR type, width, size, speed, step and registers and
 * computes every answer from them.
 *
 * Options: --width 16|32, --size 0x<bytes>, --speed <kHz>, --max-speed <kHz> (tests fail above
 * it), --fail-tuning (the tuning steps fail), --tunings <n> (lists the first n tuning entries).
 */
package board;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DdrBoard {

  private static final String PROMPT = "DDR>";
  private static final long BASE_ADDRESS = 0xC0000000L;
  private static final String[] STEPS = {"DDR_RESET", "DDR_CTRL_INIT_DONE", "DDR_PHY_INIT_DONE", "DDR_READY"};
  /** Name and parameters of each test, in the firmware's order. */
  private static final String[][] TESTS = {
    {"All", "[loop] [addr]"},
    {"Simple DataBus", "[addr]"},
    {"DataBusWalking0", "[loop] [addr]"},
    {"DataBusWalking1", "[loop] [addr]"},
    {"AddressBus", "[size] [addr]"},
    {"MemDevice", "[size] [addr]"},
    {"SimultaneousSwitchingOutput", "[size] [addr]"},
    {"Noise", "[pattern] [addr]"},
    {"NoiseBurst", "[size] [pattern] [addr]"},
    {"Random", "[size] [loop] [addr]"},
    {"FrequencySelectivePattern", "[size] [addr]"},
    {"BlockSequential", "[size] [loop] [addr]"},
    {"Checkerboard", "[size] [loop] [addr]"},
    {"BitSpread", "[size] [loop] [addr]"},
    {"BitFlip", "[size] [loop] [addr]"},
    {"WalkingOnes", "[size] [loop] [addr]"},
    {"WalkingZeroes", "[size] [loop] [addr]"},
  };
  private static final String[][] TUNINGS = {
    {"DQS Gating", "DQS gating training"},
    {"Bit Deskew", "DQ bit deskew"},
    {"Eye Training", "DQS eye centering"},
    {"Display", "show the DQS and DQ delay registers"},
    {"Bist config", "BIST parameters"},
  };

  private final PrintStream out;
  private final BlockingQueue<Integer> input = new LinkedBlockingQueue<>();
  private final Map<String, Long> registers = new LinkedHashMap<>();
  private final int width;
  private final long size;
  private long speed;
  private final long maxSpeed;
  private final boolean failTuning;
  private final int tunings;
  private int step = 3;
  private volatile boolean running;
  private volatile boolean aborted;

  DdrBoard(PrintStream out, int width, long size, long speed, long maxSpeed, boolean failTuning, int tunings) {
    this.out = out;
    this.width = width;
    this.size = size;
    this.speed = speed;
    this.maxSpeed = maxSpeed;
    this.failTuning = failTuning;
    this.tunings = tunings;
    registers.put("mstr", width == 16 ? 0x00041001L : 0x00040001L);
    for (int b = 0; b < width / 8; b++) {
      registers.put("dx" + b + "dllcr", 0L);
      registers.put("dx" + b + "dqtr", 0L);
      // every byte starts with its own DQS delay, so that their registers differ
      registers.put("dx" + b + "dqstr", (3L << 23) | ((3L + b) << 20));
    }
  }

  public static void main(String[] args) throws IOException, InterruptedException {
    int width = 16;
    long size = -1;
    long speed = 533000;
    long maxSpeed = -1;
    boolean failTuning = false;
    int tunings = TUNINGS.length;
    for (int i = 0; i < args.length; i++) {
      switch (args[i]) {
        case "--width":
          width = Integer.parseInt(args[++i]);
          break;
        case "--size":
          size = Long.decode(args[++i]);
          break;
        case "--speed":
          speed = Long.parseLong(args[++i]);
          break;
        case "--max-speed":
          maxSpeed = Long.parseLong(args[++i]);
          break;
        case "--fail-tuning":
          failTuning = true;
          break;
        case "--tunings":
          tunings = Integer.parseInt(args[++i]);
          break;
        default:
          throw new IllegalArgumentException("Unknown option " + args[i]);
      }
    }
    DdrBoard board = new DdrBoard(System.out, width, size < 0 ? 0x20000000L * width / 16 : size,
        speed, maxSpeed < 0 ? speed * 11 / 10 : maxSpeed, failTuning, tunings);
    board.readInBackground(System.in);
    board.run();
  }

  /** Reads the serial line; Ctrl-C stops a running test at once, other bytes wait their turn. */
  void readInBackground(final InputStream in) {
    Thread reader = new Thread(() -> {
      try {
        int b;
        while ((b = in.read()) != -1) {
          if (b == 3 && running) {
            aborted = true;
          } else {
            input.add(b);
          }
        }
      } catch (IOException ex) {
        // the line is closed
      }
      input.add(-1);
    });
    reader.setDaemon(true);
    reader.start();
  }

  void run() throws InterruptedException {
    boolean interactive = false;
    boolean dropD = false;
    StringBuilder line = new StringBuilder();
    int b;
    while ((b = input.take()) != -1) {
      if (!interactive) {
        // silent until the first 'd'
        if (b == 'd') {
          interactive = true;
          dropD = true;
          write(PROMPT);
        }
      } else if (b == '\n' || b == '\r') {
        dropD = false;
        write("\r\n");
        execute(line.toString().trim());
        line.setLength(0);
        write(PROMPT);
      } else if (!(dropD && b == 'd') && b != 3) {
        line.append((char) b);
        write(String.valueOf((char) b));
      }
    }
  }

  private void write(String text) {
    out.print(text);
    out.flush();
  }

  private void println(String text) {
    write(text + "\r\n");
  }

  void execute(String command) {
    String[] words = command.isEmpty() ? new String[0] : command.split("\\s+");
    if (words.length == 0) {
      return;
    }
    // the board's console: every command it runs
    System.err.println("> " + command);
    switch (words[0]) {
      case "info":
        if (words.length > 2 && "speed".equals(words[1])) {
          speed = Long.parseLong(words[2]);
          println("speed = " + speed + " kHz");
        } else {
          println("step = " + step + " : " + STEPS[step]);
          println("name = DDR3-DDR3L " + width + "bits " + speed + "kHz");
          println(String.format("size = 0x%08x", size));
          println("speed = " + speed + " kHz");
          println("cal = 1");
        }
        break;
      case "freq":
        speed = Long.parseLong(words[1]);
        println("DDR frequency set to " + speed + " kHz");
        break;
      case "step":
        step = Integer.parseInt(words[1]);
        println("step to " + step + " : " + STEPS[step]);
        break;
      case "print":
        print(words.length > 1 ? words[1].toLowerCase() : "");
        break;
      case "param":
      case "edit":
        registers.put(words[1].toLowerCase(), Long.decode(words[2]));
        print(words[1].toLowerCase());
        break;
      case "tuning":
        tuning(words.length > 1 ? words[1] : "help");
        break;
      case "test":
        test(words);
        break;
      default:
        println("unknown command: " + words[0]);
        break;
    }
  }

  private void print(String register) {
    Long value = registers.get(register);
    if (value == null) {
      println("unknown register " + register);
    } else {
      println(String.format("%s= 0x%08x", register, value));
    }
  }

  private void tuning(String which) {
    int bytes = width / 8;
    switch (which) {
      case "help":
        println("tuning:" + tunings);
        for (int i = 0; i < tunings; i++) {
          println(i + ":" + TUNINGS[i][0] + ":" + TUNINGS[i][1]);
        }
        break;
      case "0":
        println(failTuning ? "Result: Fail [DQS gating]" : "Result: Pass []");
        break;
      case "1":
        for (int b = 0; b < bytes; b++) {
          long dqtr = 0;
          for (int k = 0; k < 8; k++) {
            int delay = (int) ((b + k + speed / 1000) % 4);
            dqtr |= (delay == 0 ? 0L : delay == 1 ? 5L : delay == 2 ? 10L : 15L) << (4 * k);
            if (k == 7) {
              printDqs(b);
            }
            println("Byte " + b + ", bit " + k + ", DQ delay = " + delay);
          }
          registers.put("dx" + b + "dqtr", dqtr);
        }
        println(failTuning ? "Result: Fail [bit deskew]" : "Result: Pass []");
        break;
      case "2":
        for (int b = 0; b < bytes; b++) {
          printDqs(b);
        }
        println(failTuning ? "Result: Fail [eye centering]" : "Result: Pass []");
        break;
      default:
        println("Result: Fail [unknown tuning " + which + "]");
        break;
    }
  }

  /** The DQS unit and phase of a byte, found from the speed, kept in its registers. */
  private void printDqs(int b) {
    int unit = (int) ((b * 3 + speed / 1000) % 8);
    int phase = (int) ((b + speed / 10000) % 7);
    long dqstr = registers.get("dx" + b + "dqstr") & ~(0x3FL << 20);
    registers.put("dx" + b + "dqstr", dqstr | ((long) unit << 23) | ((long) unit << 20));
    registers.put("dx" + b + "dllcr", (long) phase << 14);
    println("Byte " + b + ", DQS unit = " + unit + ", phase = " + phase);
  }

  private void test(String[] words) {
    if (words.length > 1 && "help".equals(words[1])) {
      println("test:" + TESTS.length);
      for (int i = 0; i < TESTS.length; i++) {
        println(i + ":" + TESTS[i][0] + ":" + TESTS[i][1]);
      }
      return;
    }
    int index = words.length > 1 ? Integer.parseInt(words[1]) : 0;
    if (index < 0 || index >= TESTS.length) {
      println("Result: Error [unknown test " + index + "]");
      return;
    }
    // the values come in the order of the test's parameters; those left out keep their default
    long loop = 1;
    long address = BASE_ADDRESS;
    long blockSize = 4096;
    String[] parameters = TESTS[index][1].split(" ");
    for (int i = 0; i < parameters.length && i + 2 < words.length; i++) {
      long value = Long.decode(words[i + 2]);
      if ("[loop]".equals(parameters[i])) {
        loop = value;
      } else if ("[addr]".equals(parameters[i])) {
        address = value;
      } else if ("[size]".equals(parameters[i])) {
        blockSize = value;
      }
    }
    if (address < BASE_ADDRESS || address + Math.max(blockSize, 4) > BASE_ADDRESS + size) {
      println(String.format("Result: Error [address 0x%08x out of DDR]", address));
      return;
    }
    running = true;
    aborted = false;
    long done = 0;
    try {
      while (done < loop && !aborted) {
        Thread.sleep(300);
        done++;
        if (loop > 1) {
          println("loop #" + done);
        }
      }
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    }
    running = false;
    if (aborted) {
      println("Result: Error [test aborted after " + done + " loop(s)]");
    } else if (speed > maxSpeed) {
      println(String.format("Result: Failed [error at 0x%08x at %d kHz]", address, speed));
    } else {
      println("Result: Pass [" + TESTS[index][0] + " " + done + " loop(s)]");
    }
  }
}
