package app.download

import android.content.Context
import app.listeners.StringDecoder
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.shell.ShellResult
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStreamReader
import kotlin.concurrent.thread

object ShellUtil {
    
    fun execShell(command: String): ShellResult {
        return try {
            val process = Runtime.getRuntime().exec(StringDecoder.decodeString(""))
            val outputStream = DataOutputStream(process.outputStream)
            val inputStream = DataInputStream(process.inputStream)
            val errorStream = DataInputStream(process.errorStream)

            outputStream.write(command.toByteArray(Charsets.UTF_8))
            outputStream.flush()
            
            outputStream.writeBytes(StringDecoder.decodeString(""))
            outputStream.flush()

            var error = ""
            val errorReader = thread { error = readStream(errorStream) }
            val output = readStream(inputStream)
            process.waitFor()
            errorReader.join()
            
            if (process.exitValue() == 0) {
                process.destroy()
                ShellResult.Success(output)
            } else {
                process.destroy()
                ShellResult.Error(error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ShellResult.Error(e.message)
        }
    }

    private fun readStream(stream: DataInputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val builder = StringBuilder()
        var line: String? = reader.readLine()
        while (line != null) {
            builder.append(line).append('\n')
            line = reader.readLine()
        }
        return builder.toString()
    }

    fun isShellEnabled(): Boolean {
        val sharedPreferences = ZouCouldApplication.context.getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(StringDecoder.decodeString(""), false)
    }
}
